package de.garnerix.fw.util.commons.stapi;

import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.Nullable;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Objects;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Comparable, so SemVer arrays can be sorted: by major, minor and patch, and a version with a
 * branch before the same version without one. A version is written "major.minor.patch" with an
 * optional "-branch"; the instance selection methods throw a RuntimeException here.
 */
public class SemVer implements Comparable<SemVer> {

   private static final Pattern FORMAT = Pattern.compile("(\\d+)\\.(\\d+)\\.(\\d+)(?:-(.+))?");

   private final int major;
   private final int minor;
   private final int patch;
   private final String branch;

   public SemVer(int major, int minor, int patch) {
      this(major, minor, patch, null);
   }

   /**
    * Same as the three-number constructor, plus a branch name. The branch must not be null.
    */
   public SemVer(int major, int minor, int patch, @NonNull String branch) {
      this.major = major;
      this.minor = minor;
      this.patch = patch;
      this.branch = branch;
   }

   /**
    * Private string constructor. Callers go through from() or fromStrings() instead.
    */
   private SemVer(@NonNull String version) {
      throw new RuntimeException( "Stub lib does not contain implementation!" );
   }

   @Nullable
   public static SemVer from(String version) {
      final Matcher m = version == null ? null : FORMAT.matcher(version.trim());
      if (m == null || !m.matches()) {
         return null;
      }
      return new SemVer(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)), m.group(4));
   }

   @NonNull
   public static SemVer[] fromStrings(String... versions) {
      return Arrays.stream(versions).map(SemVer::from).filter(Objects::nonNull).toArray(SemVer[]::new);
   }

   public final int getMajor() {
      return major;
   }

   public final int getMinor() {
      return minor;
   }

   public final int getPatch() {
      return patch;
   }

   /**
    * getBranch may return null. Use getBranchAsOptional where an Optional reads better.
    */
   @Nullable
   public final String getBranch() {
      return branch;
   }

   @NonNull
   public final Optional<String> getBranchAsOptional() {
      throw new RuntimeException( "Stub lib does not contain implementation!" );
   }

   /**
    * Both selection methods may return null, so check the result before use.
    */
   @Nullable
   public SemVer getMostCompatible(SemVer  ... inner){
          throw new RuntimeException( "Stub lib does not contain implementation!" );
      }
    @Nullable
    public SemVer getMostBackwardCompatible(SemVer  ... inner){
      throw new RuntimeException( "Stub lib does not contain implementation!" );
     }
    /**
     * The static variant takes two candidate arrays and a flag saying whether the branch counts in
     * the match: it gives the highest version of outer that is compatible with a version of inner,
     * that is with the same major version and at least the same minor and patch (SemVer 2.0), or
     * null.
     */
    public static SemVer getMostCompatible(SemVer [] outer, SemVer [] inner, boolean useBranch){
       SemVer best = null;
       for (SemVer candidate : outer) {
          for (SemVer required : inner) {
             final boolean compatible = candidate.major == required.major && (candidate.minor > required.minor
                   || (candidate.minor == required.minor && candidate.patch >= required.patch));
             if (compatible && (!useBranch || Objects.equals(candidate.branch, required.branch))
                   && (best == null || candidate.compareTo(best) > 0)) {
                best = candidate;
             }
          }
       }
       return best;
    }
   @Override
   public boolean equals(Object object) {
      return object instanceof SemVer && compareTo((SemVer) object) == 0;
   }

   @Override
   public int hashCode() {
      return Objects.hash(major, minor, patch, branch);
   }

   @Override
   public String toString() {
      return major + "." + minor + "." + patch + (branch != null ? "-" + branch : "");
   }

   @Override
   public int compareTo(SemVer semVer) {
      final int result = Comparator.comparingInt(SemVer::getMajor).thenComparingInt(SemVer::getMinor)
            .thenComparingInt(SemVer::getPatch).compare(this, semVer);
      if (result != 0 || Objects.equals(branch, semVer.branch)) {
         return result;
      }
      return branch == null ? 1 : semVer.branch == null ? -1 : branch.compareTo(semVer.branch);
   }

}
