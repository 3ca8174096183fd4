/*
 * Holds one Context; reading it before it is assigned throws, as lateinit requires.
 */
package unnamed

import android.content.Context

class ContextHolder {
    lateinit var context: Context
}
