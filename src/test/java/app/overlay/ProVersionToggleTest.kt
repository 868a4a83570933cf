/*
 * Checks ProVersionToggle against a panes object with only its two rows set. Invoked with false,
 * the pro row becomes INVISIBLE and the free row VISIBLE; invoked with true, the reverse happens.
 * Both rows start GONE, so every asserted visibility was set by the toggle itself.
 */
package app.overlay

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.google.android.gms.internal.ads.vq
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProVersionToggleTest {
    @Test
    fun onlyAProUserSeesTheProPane() {
        val context = RuntimeEnvironment.getApplication()
        // GONE differs from both outcomes, so a toggle that changed nothing would fail.
        val llPro = LinearLayout(context).apply { visibility = View.GONE }
        val llFree = LinearLayout(context).apply { visibility = View.GONE }
        // The purchase panes hold the pro row in d and the free row in n.
        val panes = vq(null as RelativeLayout?, null, null, null, null, null, null, null, null, null)
        panes.d = llPro
        panes.n = llFree

        ProVersionToggle(panes, 1).invoke(false, false)
        assertEquals(View.INVISIBLE, llPro.visibility)
        assertEquals(View.VISIBLE, llFree.visibility)

        // A new toggle over the same panes: the rows still carry the first call's visibilities,
        // and this call must flip both.
        ProVersionToggle(panes, 1).invoke(true, false)
        assertEquals(View.VISIBLE, llPro.visibility)
        assertEquals(View.INVISIBLE, llFree.visibility)
    }
}
