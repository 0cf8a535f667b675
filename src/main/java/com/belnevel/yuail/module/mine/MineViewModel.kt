package com.belnevel.yuail.module.mine

import android.app.Application
import com.welsalia.common.module.mine.AhzyMineViewModel

/**
 * The Mine tab's state; AhzyMineViewModel holds it all.
 */
class MineViewModel(app: Application) : AhzyMineViewModel(app)
