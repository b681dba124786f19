/*
 * Activity whose only work is showing the com_facebook_activity_layout layout when created.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.os.Bundle;

public class NimabiActivity  extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(codef.HoneyCandyMania.R.layout.com_facebook_activity_layout);
	}

}
