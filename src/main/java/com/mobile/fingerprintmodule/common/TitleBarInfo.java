/*
 * Plain mutable holder for title bar styling values. Every field is an int that reads 0 until its
 * setter is called.
 */
package com.mobile.fingerprintmodule.common;

public class TitleBarInfo {

    //背景
    private int background;

    //title高度
    private int titleBarHeight;

    //内容部分的的颜色主题
    private int stylesColor;

    //paddingtop
    private int paddingTop;

    /**
     * Written through setTitleSize but read through getSize, so a search for setSize or
     * getTitleSize finds nothing.
     */
    private int size;

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public int getTitleBarHeight() {
        return titleBarHeight;
    }

    public void setTitleBarHeight(int titleBarHeight) {
        this.titleBarHeight = titleBarHeight;
    }

    public int getStylesColor() {
        return stylesColor;
    }

    public void setStylesColor(int stylesColor) {
        this.stylesColor = stylesColor;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setTitleSize(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
