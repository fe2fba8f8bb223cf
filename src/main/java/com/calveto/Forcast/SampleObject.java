package com.calveto.Forcast;

/**
 * One doctor's row of a forecast table, as text: 1 doctor code, 2 doctor name, 3 PD/NPD, then five
 * fields for each of the five brands (name, product type, box Rx quantity, TVP, oracle product
 * id) at 4-8, 9-13, 14-18, 19-23 and 24-28, 29 total TVP, 30 doctor id, 31 month, 32 year,
 * 33 field force id, 34 forecast id, 35 changed ("1" when edited), 36 hit Rx %.
 */
public class SampleObject {

	String header1, header2, header3, header4, header5, header6, header7, header8, header9, header10, header11, header12, header13, header14, header15, header16, header17, header18, header19, header20, header21, header22, header23, header24, header25, header26, header27, header28, header29, header30, header31, header32, header33, header34, header35, header36;

	public SampleObject(String header1, String header2, String header3, String header4, String header5, String header6, String header7, String header8, String header9, String header10, String header11, String header12, String header13, String header14, String header15, String header16, String header17, String header18, String header19, String header20, String header21, String header22, String header23, String header24, String header25, String header26, String header27, String header28, String header29, String header30, String header31, String header32, String header33, String header34, String header35, String header36) {
		this.header1 = header1;
		this.header2 = header2;
		this.header3 = header3;
		this.header4 = header4;
		this.header5 = header5;
		this.header6 = header6;
		this.header7 = header7;
		this.header8 = header8;
		this.header9 = header9;
		this.header10 = header10;
		this.header11 = header11;
		this.header12 = header12;
		this.header13 = header13;
		this.header14 = header14;
		this.header15 = header15;
		this.header16 = header16;
		this.header17 = header17;
		this.header18 = header18;
		this.header19 = header19;
		this.header20 = header20;
		this.header21 = header21;
		this.header22 = header22;
		this.header23 = header23;
		this.header24 = header24;
		this.header25 = header25;
		this.header26 = header26;
		this.header27 = header27;
		this.header28 = header28;
		this.header29 = header29;
		this.header30 = header30;
		this.header31 = header31;
		this.header32 = header32;
		this.header33 = header33;
		this.header34 = header34;
		this.header35 = header35;
		this.header36 = header36;
	}
}
