/*
 * Maps the base animator's current counter linearly onto an int range between a start and an end
 * value, and refreshes that value in onUpdate before handing off to the base update.
 */
package com.zalmetix.library.anim;

public class ValueAnimator extends SimpleAnimator
{
	private final int mStartAnimationValue;
    private final float mMilliesToAnimationValueRatio;
    private int mAnimatedValue;
    
	public ValueAnimator(int startAnimationValue, int endValue, int duration, int step)
	{
		super(0, duration, step);

		mMilliesToAnimationValueRatio = (float) (endValue - startAnimationValue) / (float)duration;
		mStartAnimationValue = startAnimationValue;
		addListener(new AnimationListener()
		{	
			@Override
			public void onUpdate(int current, int remaining)
			{
			}
		});
	}
	
	@Override
	protected void onUpdate()
	{
		// With start 10, end 110 and duration 1000, the ratio is 0.1, so a counter of 500 gives
		// 60; the int cast truncates toward zero.
		mAnimatedValue = (int) ((mCurrent * mMilliesToAnimationValueRatio) + mStartAnimationValue);
		super.onUpdate();
	}
	
	public int getAnimationValue()
	{
		return mAnimatedValue;
	}
}
