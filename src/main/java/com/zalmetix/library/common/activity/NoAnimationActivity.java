/*
 * Adds nothing to SinglePaneActivity and inherits all of its behaviour.
 */
package com.zalmetix.library.common.activity;

public class NoAnimationActivity extends SinglePaneActivity {

}
