package com.calveto.Forcast;

/**
 * One doctor's row of a read-only forecast table: SampleObject's fields 1-6, 9-11, 14-16, 19, 24,
 * 29 and 35 (code, name, PD/NPD, the first three brands' name, type and box Rx, the fourth and
 * fifth brands' names, total TVP and changed).
 */
public class ViewSampleObject {

	public String header1, header2, header3, header4, header5, header6, header9, header10, header11, header14, header15, header16, header19, header24, header29, header35;

	public ViewSampleObject(String header1, String header2, String header3, String header4, String header5, String header6, String header9, String header10, String header11, String header14, String header15, String header16, String header19, String header24, String header29, String header35) {
		this.header1 = header1;
		this.header2 = header2;
		this.header3 = header3;
		this.header4 = header4;
		this.header5 = header5;
		this.header6 = header6;
		this.header9 = header9;
		this.header10 = header10;
		this.header11 = header11;
		this.header14 = header14;
		this.header15 = header15;
		this.header16 = header16;
		this.header19 = header19;
		this.header24 = header24;
		this.header29 = header29;
		this.header35 = header35;
	}
}
