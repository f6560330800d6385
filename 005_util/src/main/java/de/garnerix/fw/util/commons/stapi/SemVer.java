package de.garnerix.fw.util.commons.stapi;

import de.garnerix.fw.util.commons.annotation.NonNull;
import de.garnerix.fw.util.commons.annotation.Nullable;

import java.util.Optional;

/**
 * Comparable, so SemVer arrays can be sorted. Any ordering depends on compareTo, which throws a
 * RuntimeException here like every other member.
 */
public class SemVer implements Comparable<SemVer> {

   public SemVer(int major, int minor, int patch) {
      throw new RuntimeException( "Stub lib does not contain implementation!" );
   }

   /**
    * Same as the three-number constructor, plus a branch name. The branch must not be null.
    */
   public SemVer(int major, int minor, int patch, @NonNull String branch) {
      throw new RuntimeException( "Stub lib does not contain implementation!" );
   }

   /**
    * Private string constructor. Callers go through from() or fromStrings() instead.
    */
   private SemVer(@NonNull String version) {
      throw new RuntimeException( "Stub lib does not contain implementation!" );
   }

   @Nullable
   public static SemVer from(String version) {
      throw new RuntimeException( "Stub lib does not contain implementation!" );
   }

   @NonNull
   public static SemVer[] fromStrings(String... versions) {
      throw new RuntimeException( "Stub lib does not contain implementation!" );
   }

   public final int getMajor() {
      throw new RuntimeException( "Stub lib does not contain implementation!" );
   }

   public final int getMinor() {
      throw new RuntimeException( "Stub lib does not contain implementation!" );
   }

   public final int getPatch() {
      throw new RuntimeException( "Stub lib does not contain implementation!" );
   }

   /**
    * getBranch may return null. Use getBranchAsOptional where an Optional reads better.
    */
   @Nullable
   public final String getBranch() {
      throw new RuntimeException( "Stub lib does not contain implementation!" );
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
     * the match.
     */
    public static SemVer getMostCompatible(SemVer [] outer, SemVer [] inner, boolean useBranch){
          throw new RuntimeException( "Stub lib does not contain implementation!" );
      }
   @Override
   public boolean equals(Object object) {
      throw new RuntimeException( "Stub lib does not contain implementation!" );
   }

   @Override
   public int hashCode() {
      throw new RuntimeException( "Stub lib does not contain implementation!" );
   }

   @Override
   public String toString() {
      throw new RuntimeException( "Stub lib does not contain implementation!" );
   }

   /**
    * Every method in this class, including this one, throws a RuntimeException when called.
    */
   @Override
   public int compareTo(SemVer semVer) {
      throw new RuntimeException( "Stub lib does not contain implementation!" );
   }

}
