/*
 * Builds a log tag from the first stack frame whose class is neither this class nor the source
 * class, reduced to a simple name and cut to 23 characters before API 26.
 */
package com.bitmovin.player.base.a

import android.os.Build
import com.bitmovin.player.base.internal.util.EnvironmentUtil
import kotlin.reflect.KClass

internal class LogTag(source: KClass<*>) {
    /**
     * Frames from either class are skipped; a null qualifiedName never matches a frame's class
     * name.
     */
    private val excludedClassNames = listOf(
        LogTag::class.qualifiedName,
        source.qualifiedName
    )

    private fun formatClassName(element: StackTraceElement): String {
        var formattedName = element.className.substringAfterLast('.')

        // Remove the parts of the simple class name matched by the shared pattern
        val matcher = ClassNamePatterns.anonymousClassSuffix().matcher(formattedName)
        if (matcher.find()) {
            formattedName = matcher.replaceAll("")
        }

        if (formattedName.length > TAG_MAX_LENGTH
            && EnvironmentUtil.getBuildSdkInt() < Build.VERSION_CODES.O) {
            // Example: a 30-character name keeps only its first 23 characters.
            formattedName = formattedName.take(TAG_MAX_LENGTH)
        }

        return formattedName
    }

    fun tag(): String {
        // first throws NoSuchElementException if every frame is excluded.
        return Throwable().stackTrace.first { it.className !in excludedClassNames }.let(::formatClassName)
    }

    private companion object {
        // Log tags are limited to this length below API 26
        private const val TAG_MAX_LENGTH = 23
    }
}
