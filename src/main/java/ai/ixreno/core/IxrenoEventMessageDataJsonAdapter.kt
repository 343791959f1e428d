/*
 * Reads and writes IxrenoEventMessageData as a JSON object whose only known key is "event".
 * Values go through a nullable String adapter from the supplied Moshi, and unrecognised keys are
 * skipped while reading.
 */
package ai.ixreno.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class IxrenoEventMessageDataJsonAdapter(moshi: Moshi) : JsonAdapter<IxrenoEventMessageData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("event")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "event")

    override fun toString(): String =
        buildString(49) {
            append("GeneratedJsonAdapter(").append("IxrenoEventMessageData").append(')')
        }

    override fun fromJson(reader: JsonReader): IxrenoEventMessageData {
        // Defaults to null, so a payload without "event", such as {"type":"x"}, still parses and
        // gives event = null.
        var event: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> event = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and the value must be skipped so the reader ends up at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IxrenoEventMessageData(event)
    }

    override fun toJson(
        writer: JsonWriter,
        value: IxrenoEventMessageData?,
    ) {
        // A null input throws here; wrapping the adapter with nullSafe() is what allows null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event")
        nullableStringAdapter.toJson(writer, value.event)
        writer.endObject()
    }
}
