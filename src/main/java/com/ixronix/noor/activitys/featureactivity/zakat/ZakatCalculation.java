/*
 * Computes zakat figures from a ZakatDataModel whose amounts are strings parsed with
 * Double.parseDouble. Each category getter sums a fixed group of fields, getTotalaAsset sums every
 * asset field itself and subtracts the liability fields, and getTotalZakat takes 2.5% of that net
 * figure. A single shared instance comes from getInstence. A null or non-numeric field makes
 * parseDouble throw, so every field must hold a number such as "0" before any call.
 */
package com.ixronix.noor.activitys.featureactivity.zakat;

import com.ixronix.noor.appdata.sqlite.ZakatDataModel;

public class ZakatCalculation
{
	private static ZakatCalculation objZakatCalculation;

	private ZakatCalculation() {}

	/**
	 * Creates the instance on the first call and returns that same object on every later call; the
	 * private constructor keeps other code from making more.
	 */
	public static ZakatCalculation getInstence()
	{
		if (objZakatCalculation == null) objZakatCalculation = new ZakatCalculation();
		return objZakatCalculation;

	}// end function
	

	/**
	 * Cash plus bank money. The model must be non-null, because these category getters dereference
	 * it without the check that getTotalaAsset makes.
	 */
	public double getTotalTakaAmount(ZakatDataModel objZkatModel)
	{
		double totalTakaAmount = Double.parseDouble(objZkatModel.getTakaNogot()) + Double.parseDouble(objZkatModel.getTakaBank());
		return totalTakaAmount;
	}

	public double getTotalInvestAmount(ZakatDataModel objZkatModel)
	{
		double totalInvestAmount = Double.parseDouble(objZkatModel.getInvestShare()) + Double.parseDouble(objZkatModel.getInvestOther());
		return totalInvestAmount;
	}

	public double getTotalAssetAmount(ZakatDataModel objZkatModel)
	{
		double totalAssetAmount = Double.parseDouble(objZkatModel.getAssetHouseRent()) + Double.parseDouble(objZkatModel.getAssetTotal());
		return totalAssetAmount;
	}

	public double getTotalBusinessAmount(ZakatDataModel objZkatModel)
	{
		double totalBusinessAmount = Double.parseDouble(objZkatModel.getBusinessNogot()) + Double.parseDouble(objZkatModel.getBusinessProduct());
		return totalBusinessAmount;
	}

	public double getTotalOthersAmount(ZakatDataModel objZkatModel)
	{
		double totalOthersAmount = Double.parseDouble(objZkatModel.getOthersPension()) + Double.parseDouble(objZkatModel.getOthersFamilyLone()) + Double.parseDouble(objZkatModel.getOthersCapital());
		return totalOthersAmount;
	}

	/**
	 * Sums the same five liability fields that getTotalaAsset subtracts, so a new liability field
	 * has to be added in both methods.
	 */
	public double getTotalLiabilityAmount(ZakatDataModel objZkatModel)
	{
		double totalLiabilityAmount = Double.parseDouble(objZkatModel.getLiabilityCreditCard()) + Double.parseDouble(objZkatModel.getLiabilityCarPayment()) + Double.parseDouble(objZkatModel.getLiabilityBusinessPayment()) + Double.parseDouble(objZkatModel.getLiabilityFamilyLone()) + Double.parseDouble(objZkatModel.getLiabilityOtherLone());
		return totalLiabilityAmount;
	}

	public void setComaOnAmount(String str)
	{
	}
	
	
	/**
	 * Net assets: sum of all asset fields minus all liabilities.
	 */
	public double getTotalaAsset(ZakatDataModel objZkatModel)
	{
		double t_asset = 0;
		// A null model yields 0 instead of throwing.
		if(objZkatModel != null)
		{

			// Adds all fourteen asset fields, including gold, silver and agriculture, which no
			// category getter covers; it does not call the category getters, so a new asset field
			// must be added here as well.
			double totalAsset = Double.parseDouble(objZkatModel.getTakaNogot()) + Double.parseDouble(objZkatModel.getTakaBank())+ Double.parseDouble(objZkatModel.getGold())+ Double.parseDouble(objZkatModel.getSilver()) + Double.parseDouble(objZkatModel.getInvestShare())
					+ Double.parseDouble(objZkatModel.getInvestOther()) + Double.parseDouble(objZkatModel.getAssetHouseRent()) + Double.parseDouble(objZkatModel.getAssetTotal()) + Double.parseDouble(objZkatModel.getBusinessNogot()) + Double.parseDouble(objZkatModel.getBusinessProduct())
					+ Double.parseDouble(objZkatModel.getOthersPension()) + Double.parseDouble(objZkatModel.getOthersFamilyLone()) + Double.parseDouble(objZkatModel.getOthersCapital())+ Double.parseDouble(objZkatModel.getAgriculture());

			double totalLiability =  Double.parseDouble(objZkatModel.getLiabilityCreditCard()) + Double.parseDouble(objZkatModel.getLiabilityCarPayment()) + Double.parseDouble(objZkatModel.getLiabilityBusinessPayment()) + Double.parseDouble(objZkatModel.getLiabilityFamilyLone()) + Double.parseDouble(objZkatModel.getLiabilityOtherLone());

			// Negative when liabilities exceed assets; getTotalZakat clamps it.
			t_asset = totalAsset - totalLiability;

		}
		return t_asset;
	}
	
	/**
	 * Zakat is 2.5% of the net assets, or zero when the net assets are negative.
	 */
	public double getTotalZakat(ZakatDataModel objZkatModel)
	{
		double zakat = 0;
		if(objZkatModel != null)
		{
			double totalAsset = getTotalaAsset(objZkatModel);
			// Example: assets of 100000 and liabilities of 20000 give 80000, so zakat is 80000 ×
			// 2.5 / 100 = 2000; a net of -5000 is clamped to 0 and gives 0.
			zakat =(Math.max(totalAsset, 0)*2.5)/100;
		}
		return zakat;
		
	}

	

}// end class
