/*
 * Holds fifteen int arrays and ninety-four int index fields, all public static and reassignable.
 * Every array is sorted in ascending order. The index fields form ascending runs, most starting at
 * zero. The runs through attrSlot64 have lengths 6, 12, 1, 5, 4 and 36, equal to the lengths of
 * styleableSet02 through styleableSet07 in that order.
 */
package app.resources.ids;

public abstract class AppStyleableIds {
    public static int[] styleableSet01 = {16843534, 2130969083};
    /**
     * Six entries, the same count as the run attrSlot01 to attrSlot06.
     */
    public static int[] styleableSet02 = {16843247, 16843248, 16843249, 2130968767, 2130969124, 2130969125};
    public static int[] styleableSet03 = {16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130968760,
            2130968761, 2130968762, 2130968766, 2130968997, 2130969035};
    /**
     * Its one entry equals the last entry of styleableSet05, and only index 0 is in range.
     */
    public static int[] styleableSet04 = {2130969206};
    public static int[] styleableSet05 = {16842930, 16843256, 2130968798, 2130968799, 2130969206};
    /**
     * Same entries as styleableSet05 minus its final one.
     */
    public static int[] styleableSet06 = {16842930, 16843256, 2130968798, 2130968799};
    public static int[] styleableSet07 = {16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240,
            16843241, 16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130968619,
            2130968621, 2130968754, 2130968757, 2130968796, 2130968797, 2130968840, 2130968849, 2130968850,
            2130968865, 2130968867, 2130968872, 2130969008, 2130969026, 2130969082, 2130969087, 2130969095,
            2130969123, 2130969174, 2130969221};
    /**
     * styleableSet08 and styleableSet09 hold equal values but are separate arrays, so writing into
     * one leaves the other unchanged.
     */
    public static int[] styleableSet08 = {16842994, 16843049, 16843050, 2130968620};
    public static int[] styleableSet09 = {16842994, 16843049, 16843050, 2130968620};
    public static int[] styleableSet10 = {16843239, 2130968863, 2130969009};
    public static int[] styleableSet11 = {16843039, 16843040, 2130968961, 2130968963};
    /**
     * Seventeen entries: the ten AppAttrIds values in the same order, plus 2130969037 to
     * 2130969042 and 2130969045.
     */
    public static int[] styleableSet12 = {2130968687, 2130968763, 2130968789, 2130968793, 2130969036, 2130969037,
            2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045,
            2130969080, 2130969128, 2130969129};
    /**
     * Seven entries; the run attrSlot69 to attrSlot74 below holds 1 to 6, none of them 0.
     */
    public static int[] styleableSet13 = {16842994, 16843062, 2130968614, 2130968967, 2130969079, 2130969091,
            2130969205};
    /**
     * Equal in content to styleableSet15 below, yet a distinct array object.
     */
    public static int[] styleableSet14 = {16843247, 16843248, 16843249, 16843627, 16843628, 2130968767, 2130969124,
            2130969125, 2130969132, 2130969133};
    public static int[] styleableSet15 = {16843247, 16843248, 16843249, 16843627, 16843628, 2130968767, 2130969124,
            2130969125, 2130969132, 2130969133};
    /**
     * Fields without an initializer take Java's default of 0, so attrSlot01 starts its run at
     * index 0.
     */
    public static int attrSlot01;
    public static int attrSlot02 = 1;
    public static int attrSlot03 = 2;
    public static int attrSlot04 = 3;
    public static int attrSlot05 = 4;
    public static int attrSlot06 = 5;
    /**
     * attrSlot07 to attrSlot18 count 0 to 11, covering all twelve entries of styleableSet03.
     */
    public static int attrSlot07;
    public static int attrSlot08 = 1;
    public static int attrSlot09 = 2;
    public static int attrSlot10 = 3;
    public static int attrSlot11 = 4;
    public static int attrSlot12 = 5;
    public static int attrSlot13 = 6;
    public static int attrSlot14 = 7;
    public static int attrSlot15 = 8;
    public static int attrSlot16 = 9;
    public static int attrSlot17 = 10;
    public static int attrSlot18 = 11;
    public static int attrSlot19;
    public static int attrSlot20;
    public static int attrSlot21 = 1;
    public static int attrSlot22 = 2;
    public static int attrSlot23 = 3;
    public static int attrSlot24 = 4;
    public static int attrSlot25;
    public static int attrSlot26 = 1;
    public static int attrSlot27 = 2;
    public static int attrSlot28 = 3;
    /**
     * attrSlot29 to attrSlot64 run 0 to 35, and 35 is the last valid index of the 36-entry
     * styleableSet07, so any larger index there throws ArrayIndexOutOfBoundsException.
     */
    public static int attrSlot29;
    public static int attrSlot30 = 1;
    public static int attrSlot31 = 2;
    public static int attrSlot32 = 3;
    public static int attrSlot33 = 4;
    public static int attrSlot34 = 5;
    public static int attrSlot35 = 6;
    public static int attrSlot36 = 7;
    public static int attrSlot37 = 8;
    public static int attrSlot38 = 9;
    public static int attrSlot39 = 10;
    public static int attrSlot40 = 11;
    public static int attrSlot41 = 12;
    public static int attrSlot42 = 13;
    public static int attrSlot43 = 14;
    public static int attrSlot44 = 15;
    public static int attrSlot45 = 16;
    public static int attrSlot46 = 17;
    public static int attrSlot47 = 18;
    public static int attrSlot48 = 19;
    public static int attrSlot49 = 20;
    public static int attrSlot50 = 21;
    public static int attrSlot51 = 22;
    public static int attrSlot52 = 23;
    public static int attrSlot53 = 24;
    public static int attrSlot54 = 25;
    public static int attrSlot55 = 26;
    public static int attrSlot56 = 27;
    public static int attrSlot57 = 28;
    public static int attrSlot58 = 29;
    public static int attrSlot59 = 30;
    public static int attrSlot60 = 31;
    public static int attrSlot61 = 32;
    public static int attrSlot62 = 33;
    public static int attrSlot63 = 34;
    public static int attrSlot64 = 35;
    /**
     * The runs from here start above zero: 1 to 2, 2 to 3 and 1 to 6. attrSlot66 and attrSlot67
     * both hold 2.
     */
    public static int attrSlot65 = 1;
    public static int attrSlot66 = 2;
    public static int attrSlot67 = 2;
    public static int attrSlot68 = 3;
    public static int attrSlot69 = 1;
    public static int attrSlot70 = 2;
    public static int attrSlot71 = 3;
    public static int attrSlot72 = 4;
    public static int attrSlot73 = 5;
    public static int attrSlot74 = 6;
    /**
     * attrSlot75 to attrSlot84 and attrSlot85 to attrSlot94 each run 0 to 9, ten values, the
     * length of styleableSet14 and styleableSet15.
     */
    public static int attrSlot75;
    public static int attrSlot76 = 1;
    public static int attrSlot77 = 2;
    public static int attrSlot78 = 3;
    public static int attrSlot79 = 4;
    public static int attrSlot80 = 5;
    public static int attrSlot81 = 6;
    public static int attrSlot82 = 7;
    public static int attrSlot83 = 8;
    public static int attrSlot84 = 9;
    public static int attrSlot85;
    public static int attrSlot86 = 1;
    public static int attrSlot87 = 2;
    public static int attrSlot88 = 3;
    public static int attrSlot89 = 4;
    public static int attrSlot90 = 5;
    public static int attrSlot91 = 6;
    public static int attrSlot92 = 7;
    public static int attrSlot93 = 8;
    public static int attrSlot94 = 9;
}
