/*
 * Holds one gauge base, a 64-slot gauge point array, a 4-slot gauge level array and a flash count
 * that defaults to 50.
 */
package com.mobile.wiget.userData;

public class InnerVirtualRuleData {

	private InnerGaugeBase  tGaugeBase;
	private InnerGaugePoint tGaugePoint[];
	private InnerGaugeLevel tGaugeLevel[];

	/**
	 * Array slots start null. Getters and setters share the same array reference, so callers can
	 * fill slots through the returned arrays.
	 */
	public InnerVirtualRuleData() {
		this.tGaugePoint = new InnerGaugePoint[64];
		this.tGaugeLevel = new InnerGaugeLevel[4];
	}

	public InnerGaugeBase gettGaugeBase() {
		return tGaugeBase;
	}

	public void settGaugeBase(InnerGaugeBase tGaugeBase) {
		this.tGaugeBase = tGaugeBase;
	}

	public InnerGaugePoint[] gettGaugePoint() {
		return tGaugePoint;
	}

	public void settGaugePoint(InnerGaugePoint[] tGaugePoint) {
		this.tGaugePoint = tGaugePoint;
	}

	public InnerGaugeLevel[] gettGaugeLevel() {
		return tGaugeLevel;
	}

	public void settGaugeLevel(InnerGaugeLevel[] tGaugeLevel) {
		this.tGaugeLevel = tGaugeLevel;
	}

	private int flashcount = 50;// 闪烁刷新的表计数限额

	public int getFlashcount() {
		return flashcount;
	}

	public void setFlashcount(int flashcount) {
		this.flashcount = flashcount;
	}
}
