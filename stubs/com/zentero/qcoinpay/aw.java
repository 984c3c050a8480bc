// Stand-in for the Q-coin SMS pay SDK's pay form.
package com.zentero.qcoinpay;

public class aw {
	public QcoinActivity c;
	public String m;

	public void f() {
		m = null;
	}
}
