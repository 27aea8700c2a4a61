package strategy

import android.content.Context
import android.content.Intent
import detection.DetectionStrategy

/** An https share link opened in the app: source 1. */
class HttpsShareStrategy : DetectionStrategy {
    override fun detect(context: Context, intent: Intent): Int? =
        if (intent.action == Intent.ACTION_VIEW && intent.data?.scheme == "https") 1 else null
}

/** A media file sent to the app: source 2. */
class MediaShareStrategy : DetectionStrategy {
    override fun detect(context: Context, intent: Intent): Int? =
        if (intent.action == Intent.ACTION_SEND) 2 else null
}

/** Any other launch: source 3. */
class DefaultShareStrategy : DetectionStrategy {
    override fun detect(context: Context, intent: Intent): Int? = 3
}
