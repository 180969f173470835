/*
 * Checks that LogTag names the class that calls into the logger, not the logger itself, with a
 * trailing anonymous-class suffix removed, and that the tag is cut to 23 characters below API 26.
 */
package com.bitmovin.player.base.a

import android.os.Build
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

private class TestLogger {
    private val logTag = LogTag(TestLogger::class)

    fun tag(): String = logTag.tag()
}

private class CallerWithAVeryLongClassName {
    fun tag(): String = TestLogger().tag()
}

@RunWith(RobolectricTestRunner::class)
class LogTagTest {
    @Test
    fun tagNamesTheCallingClass() {
        // The caller is this test class, so the tag is LogTagTest, not TestLogger.
        assertEquals("LogTagTest", TestLogger().tag())

        var fromAnonymous = ""
        object : Runnable {
            override fun run() {
                fromAnonymous = TestLogger().tag()
            }
        }.run()
        // Kotlin names this object LogTagTest$tagNamesTheCallingClass$1: only the trailing $1 goes
        assertEquals("LogTagTest\$tagNamesTheCallingClass", fromAnonymous)
    }

    @Test
    fun longTagIsCutBelowApi26() {
        // At the running SDK the full 28-character name comes back.
        assertEquals("CallerWithAVeryLongClassName", CallerWithAVeryLongClassName().tag())

        val sdkInt = Build.VERSION.SDK_INT
        // N_MR1 is API 25, so the 23-character cut applies; finally restores the real value for
        // later tests.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.N_MR1)
        try {
            assertEquals("CallerWithAVeryLongClas", CallerWithAVeryLongClassName().tag())
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdkInt)
        }
    }
}
