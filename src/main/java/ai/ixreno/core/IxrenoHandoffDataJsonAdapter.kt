/*
 * Maps IxrenoHandoffData to and from a flat JSON object with seven known keys. Reading walks
 * the object once, matches each key by its index in options and stores the decoded value in a
 * local variable. Writing emits the same seven keys in the same order. The six string fields share
 * one nullable String adapter, while additionalParameters uses a separately built Map<String, Any>
 * adapter, and both come from the Moshi passed in.
 */
package ai.ixreno.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class IxrenoHandoffDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IxrenoHandoffData>() {
    /**
     * Order matters: each key's position here is the index that selectName returns and that the
     * branches in fromJson match on, so inserting a key shifts every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "event",
            "name",
            "email",
            "question",
            "integration",
            "department",
            "additionalParameters",
        )

    /**
     * This one adapter serves all six string fields, even though it is looked up under the field
     * name "event".
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "event")
    /**
     * Built as the parameterized type Map<String, Any>, so nested JSON objects, arrays and numbers
     * inside additionalParameters decode to Moshi's default Map, List and Double values.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java,
            ),
            emptySet(),
            "additionalParameters",
        )

    override fun toString(): String =
        buildString(44) {
            append("GeneratedJsonAdapter(").append("IxrenoHandoffData").append(')')
        }

    override fun fromJson(reader: JsonReader): IxrenoHandoffData {
        // Each field starts as null and stays null if its key is missing; for example,
        // {"name":"A"} gives name = "A" and leaves every other field null.
        var event: String? = null
        var name: String? = null
        var email: String? = null
        var question: String? = null
        var integration: String? = null
        var department: String? = null
        var additionalParameters: Map<String, Any>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    event = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    email = nullableStringAdapter.fromJson(reader)
                }

                3 -> {
                    question = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    integration = nullableStringAdapter.fromJson(reader)
                }

                5 -> {
                    department = nullableStringAdapter.fromJson(reader)
                }

                6 -> {
                    additionalParameters = nullableMapOfStringAnyAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IxrenoHandoffData(
            event = event,
            name = name,
            email = email,
            question = question,
            integration = integration,
            department = department,
            additionalParameters = additionalParameters,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: IxrenoHandoffData?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("event")
        nullableStringAdapter.toJson(writer, value.event)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("question")
        nullableStringAdapter.toJson(writer, value.question)
        writer.name("integration")
        nullableStringAdapter.toJson(writer, value.integration)
        writer.name("department")
        nullableStringAdapter.toJson(writer, value.department)
        writer.name("additionalParameters")
        nullableMapOfStringAnyAdapter.toJson(writer, value.additionalParameters)
        writer.endObject()
    }
}
