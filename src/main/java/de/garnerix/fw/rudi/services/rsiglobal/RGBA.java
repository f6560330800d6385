/*
 * Holds an immutable colour of three 0–255 channels plus an alpha from 0.0 to 1.0, and converts it
 * to and from the text "rgba(r,g,b,a)". The constructor range-checks each value, then packs the
 * channels into bytes, which the getters widen back to unsigned shorts. fromString checks the
 * shape with a regex and reuses the constructor for the range checks.
 */
package de.garnerix.fw.rudi.services.rsiglobal;

import java.util.Objects;

public class RGBA {

    private final byte red;

    private final byte green;

    private final byte blue;

    private final float alpha;

    public RGBA(final short red, final short green, final short blue, final float alpha) {
        if (red < 0x0 || red > 0xFF) {
            throw new IllegalArgumentException("Red value must be between 0 and 255");
        }
        // After the range check, the cast keeps the low 8 bits, so 255 is stored as byte -1 and
        // getRed reads it back as 255.
        this.red = (byte) (red & 0xFF);
        if (green < 0x0 || green > 0xFF) {
            throw new IllegalArgumentException("Green value must be between 0 and 255");
        }
        this.green = (byte) (green & 0xFF);
        if (blue < 0x0 || blue > 0xFF) {
            throw new IllegalArgumentException("Blue value must be between 0 and 255");
        }
        this.blue = (byte) (blue & 0xFF);
        if (alpha < 0.0 || alpha > 1.0) {
            throw new IllegalArgumentException("Alpha value must be between 0.0 and 1.0");
        }
        this.alpha = alpha;
    }

    public short getRed() {
        // Byte.toUnsignedInt reverses the signed storage, turning byte -1 into 255.
        return (short) Byte.toUnsignedInt(this.red);
    }

    public short getGreen() {
        return (short) Byte.toUnsignedInt(this.green);
    }

    public short getBlue() {
        return (short) Byte.toUnsignedInt(this.blue);
    }

    public float getAlpha() {
        return alpha;
    }

    @Override
    public String toString() {
        return "rgba(" + this.getRed() + "," + this.getGreen() + "," + this.getBlue() + "," + this.alpha + ")";
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final RGBA rgba = (RGBA) o;
        // Equal bytes mean equal channel values. Float.compare treats 0.0 and -0.0 as different,
        // and the constructor accepts both.
        return this.red == rgba.red &&
            this.green == rgba.green &&
            this.blue == rgba.blue &&
            Float.compare(rgba.alpha, this.alpha) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.red, this.green, this.blue, this.alpha);
    }

    public static RGBA fromString(final String s) throws IllegalArgumentException {
        // Needs three 1–3 digit numbers, each followed by a comma and an optional space or tab,
        // then an alpha containing a dot, such as ".5" or "0.5". So "rgba(255,0,0,1)" is rejected,
        // while 999 passes here and fails later in the constructor.
        if (!s.matches("^rgba\\(((?:\\d{1,3},(?: |\\t)?){3})((?:1|0)?\\.\\d+)\\)$")) {
            throw new IllegalArgumentException("String does not match format from VIWI specification");
        }

        final String red, green, blue, alpha;
        // For "rgba(10, 20, 30, 0.5)" the split yields "10", " 20", " 30", " 0.5", and trim
        // removes the allowed spaces before parsing.
        final String[] rgba = s.substring(s.indexOf("(") + 1, s.indexOf(")"))
            .split(",");

        red = rgba[0].trim();
        green = rgba[1].trim();
        blue = rgba[2].trim();
        alpha = rgba[3].trim();

        return new RGBA(
            Short.parseShort(red),
            Short.parseShort(green),
            Short.parseShort(blue),
            Float.parseFloat(alpha)
        );
    }

    public static String toString(final RGBA rgba) {
        return rgba.toString();
    }
}
