/*
 * Holds a minutes, seconds and hundredths reading that CountdownTimer reads once for its start
 * value and then overwrites after every tick.
 */
package com.sg.belnerel;

public final class Clock {
	private int minutes;
	private int seconds;
	private int hundredths;
	private boolean precise;

	/**
	 * Starts at 60:00.00 in precise mode, so a timer built on this clock counts hundredths.
	 */
	public Clock() {
		this.minutes = 60;
		this.seconds = 0;
		this.hundredths = 0;
		this.precise = true;
	}

	/**
	 * precise keeps its default false and hundredths stays 0, so a timer built on this clock
	 * counts whole seconds.
	 */
	public Clock(int minutes, int seconds) {
		this.minutes = minutes;
		this.seconds = seconds;
	}

	public final void setMinutes(int minutes) {
		this.minutes = minutes;
	}

	public final boolean isPrecise() {
		return this.precise;
	}

	public final int getMinutes() {
		return this.minutes;
	}

	public final void setSeconds(int seconds) {
		this.seconds = seconds;
	}

	public final int getSeconds() {
		return this.seconds;
	}

	public final void setHundredths(int hundredths) {
		this.hundredths = hundredths;
	}

	public final int getHundredths() {
		return this.hundredths;
	}
}
