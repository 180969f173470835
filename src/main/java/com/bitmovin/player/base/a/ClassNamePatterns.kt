package com.bitmovin.player.base.a

import java.util.regex.Pattern

internal object ClassNamePatterns {
    // Anonymous-class suffix at the end of a simple class name, such as `$1` or `$2$1`
    private val pattern: Pattern = Pattern.compile("(\\$\\d+)+$")

    /**
     * Returns one shared compiled Pattern, so each caller needs its own Matcher.
     */
    fun anonymousClassSuffix(): Pattern = pattern
}
