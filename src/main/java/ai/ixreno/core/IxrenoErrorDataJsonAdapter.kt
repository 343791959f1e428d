/*
 * Converts IxrenoErrorData to and from a JSON object with a single "error" key. It streams
 * through Moshi's reader and writer and hands the string value to a nullable String adapter taken
 * from the supplied Moshi.
 */
package ai.ixreno.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class IxrenoErrorDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<IxrenoErrorData>() {
    /**
     * In fromJson, selectName returns index 0 for "error" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("error")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "error")

    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(").append("IxrenoErrorData").append(')')
        }

    override fun fromJson(reader: JsonReader): IxrenoErrorData {
        // Stays null when the key is absent, so an empty object {} yields
        // IxrenoErrorData(null).
        var error: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> error = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IxrenoErrorData(error)
    }

    override fun toJson(
        writer: JsonWriter,
        value: IxrenoErrorData?,
    ) {
        // A null top-level value throws instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        nullableStringAdapter.toJson(writer, value.error)
        writer.endObject()
    }
}
