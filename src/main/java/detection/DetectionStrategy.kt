package detection

import android.content.Context
import android.content.Intent

/**
 * One way of telling how the app was launched: a source code, or null when the intent is not this
 * strategy's kind.
 */
interface DetectionStrategy {
    fun detect(context: Context, intent: Intent): Int?
}
