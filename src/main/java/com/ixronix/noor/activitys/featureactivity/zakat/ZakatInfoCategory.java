/*
 * Names the nine zakat input categories, money through liability.
 */
package com.ixronix.noor.activitys.featureactivity.zakat;

public enum ZakatInfoCategory
{
	MONEY,
	GOLD,
	SILVER,
	INVEST,
	ASSET,
	BUSINESS,
	OTHERS,
	AGRICULTURE,
	LIABILITY;

}// end class
