/*
 * Ten reassignable public static int ids; each value also appears, in the same order, among the
 * entries of AppStyleableIds.styleableSet12.
 */
package app.resources.ids;

public abstract class AppAttrIds {
    public static int attrFirst = 2130968687;
    public static int attrSecond = 2130968763;
    public static int attrThird = 2130968789;
    public static int attrFourth = 2130968793;
    public static int attrFifth = 2130969036;
    public static int attrSixth = 2130969043;
    public static int attrSeventh = 2130969044;
    public static int attrEighth = 2130969080;
    public static int attrNinth = 2130969128;
    public static int attrTenth = 2130969129;
}
