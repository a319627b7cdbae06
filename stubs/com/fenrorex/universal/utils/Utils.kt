/* Stand-in for the maker's universal utilities: the system locale's language. */
package com.fenrorex.universal.utils

import java.util.Locale

object Utils {
    fun getSystemLanguage(): String = Locale.getDefault().language
}
