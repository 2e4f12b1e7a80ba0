/*
 * Derives an answer's percentage share from its count and participant total, both changeable after
 * construction, and scales that share to a 360 span.
 */
package com.zalmetix.decatur.object;

/**
 * One answer of a survey, with how many participants chose it and the colour used to show it.
 */
public class SurveyResult {
	private String mResultString;
	private int mCount;
	private int mTotalParticipants;
	private int mColor;
	
	public SurveyResult(String resultString, int count, int totalParticipants) 
	{
		mResultString = resultString;
		mCount = count;
		mTotalParticipants = totalParticipants;
	}
	
	public void setColor(int color) 
	{
		mColor = color;
	}
	
	public void setTotalParticipants(int totalParticipants) 
	{
		mTotalParticipants = totalParticipants;
	}

	
	public void setCount(int count) 
	{
		mCount = count;
	}
	
	public String getName()
	{
		return mResultString;
	}
	
	/**
	 * Multiplies by 3.6 so 100 percent maps to 360; 25 percent gives 90.
	 */
	public float getRadians()
	{
		if (getPercentage() == 0) 
		{
			return 0;
		}
		return getPercentage() * 3.6F;
	}

	/**
	 * A zero total or count yields 0 instead of a non-finite float; 3 of 12 gives 25.
	 */
	public float getPercentage() 
	{
		return mTotalParticipants == 0 || mCount == 0 ? 0 : ((float) mCount / mTotalParticipants) * 100;
	}
	
	public int getColor()
	{
		return mColor;
	}
	
	public int getCount()
	{
		return mCount;
	}
}
