/*
 * Checks and reads a config file that arrives as a URI. parseUri reads the whole text with
 * readContent and parses it as a JSON object. It accepts the object only when it has an outbounds
 * or inbounds key, then derives a display name. Each failing step returns an Error with a Russian
 * message instead of throwing. readContent can also be called alone, and it throws on failure.
 */
package io.nekohasekai.sfa.compose.screen.configuration

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import org.json.JSONObject

/** Reads a sing-box config file handed to the app, for the local-profile import dialog. */
class ProfileImportHandler(private val context: Context) {
    sealed class UriParseResult {
        data class Success(val name: String) : UriParseResult()

        data class Error(val message: String) : UriParseResult()
    }

    /**
     * Each of the three checks returns at its first failure. A read or parse exception's own
     * message is appended to the error text.
     */
    fun parseUri(uri: Uri): UriParseResult {
        val content = try {
            readContent(uri)
        } catch (e: Exception) {
            return UriParseResult.Error("Не удалось прочитать файл: ${e.message}")
        }
        val config = try {
            JSONObject(content)
        } catch (e: Exception) {
            return UriParseResult.Error("Файл не является конфигурацией sing-box: ${e.message}")
        }
        // Either key is enough. For example, {} or {"log":{}} gives an Error, while
        // {"inbounds":[]} passes.
        if (!config.has("outbounds") && !config.has("inbounds")) {
            return UriParseResult.Error("Файл не является конфигурацией sing-box")
        }
        // Only a trailing ".json" is cut: "home.json" becomes "home", and "home.txt" stays whole.
        // A blank name becomes "Профиль".
        return UriParseResult.Success(fileName(uri).substringBeforeLast(".json").ifBlank { "Профиль" })
    }

    /**
     * A null stream from the resolver becomes an IllegalStateException through error(). parseUri
     * reports it as a read failure.
     */
    fun readContent(uri: Uri): String =
        context.contentResolver.openInputStream(uri)?.use { it.bufferedReader().readText() }
            ?: error("пустой поток")

    /**
     * For content URIs, asks the provider for DISPLAY_NAME from the first row. An empty cursor, a
     * null cursor or a null value falls through to the last path segment, and a missing segment
     * gives "".
     */
    private fun fileName(uri: Uri): String {
        if (uri.scheme == "content") {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0)?.let { return it }
            }
        }
        return uri.lastPathSegment.orEmpty()
    }
}
