/*
 * Same nine zakat categories, in the same order, as ZakatInfoCategory.
 */
package com.ixronix.noor.activitys.featureactivity.zakat;

public enum ZakatInfoCategoryEnum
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
