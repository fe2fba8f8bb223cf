package com.calveto.gplmotion;

/**
 * Declares nothing of its own. All behaviour comes from BizMotionActionBarActivity.
 */
public class MapActivity extends BizMotionActionBarActivity {

}
