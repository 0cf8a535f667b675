package com.belnevel.yuail

import android.widget.TabHost
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup

/**
 * Robolectric's own TabHost shadow keeps tabs in a list and never builds their views; these
 * empty shadows take its place (robolectric.properties), so the framework's TabHost runs.
 */
@Implements(TabHost::class)
class RealTabHostShadow : ShadowViewGroup()

@Implements(TabHost.TabSpec::class)
class RealTabSpecShadow
