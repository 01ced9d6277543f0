/*
 * Declares a GraphQL query with no variables that fetches the login configuration's typename and
 * recaptcha site key. A hand-written adapter maps the response JSON to Data and back. The
 * operation's id and name share one string, and the document text selects exactly the two fields
 * that the adapter reads.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.d.AcquisitionLoginConfiguration as AcquisitionLoginConfigurationType
import com.netflix.nfgsdk.internal.graphql.data.d.AddedMultipleContexs

/**
 * The query of the configuration of the login screen.
 */
class NgpLoginConfigurationQuery : Query<NgpLoginConfigurationQuery.Data> {
    data class Data(val acquisitionLoginConfiguration: AcquisitionLoginConfiguration?) : Query.Data

    data class AcquisitionLoginConfiguration(val __typename: String, val recaptchaSiteKey: String?)

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * With no variables, nothing is written.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

    override fun adapter(): Adapter<Data> = DataAdapter

    /**
     * The root "data" field has one selection, acquisitionLoginConfiguration, typed by its object
     * descriptor.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", AddedMultipleContexs.AuthFailureError())
        .selections(listOf(CompiledField.Builder("acquisitionLoginConfiguration", AcquisitionLoginConfigurationType.type).build()))
        .build()

    private object DataAdapter : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var configuration: AcquisitionLoginConfiguration? = null
            reader.beginObject()
            while (reader.hasNext()) {
                // A JSON null or any other field is skipped, and skipValue consumes the null
                // token. For example, {"acquisitionLoginConfiguration":null} yields Data(null).
                if (reader.nextName() == "acquisitionLoginConfiguration" && reader.peek() != JsonReader.Token.NULL) {
                    configuration = readConfiguration(reader)
                } else {
                    reader.skipValue()
                }
            }
            reader.endObject()
            return Data(configuration)
        }

        private fun readConfiguration(reader: JsonReader): AcquisitionLoginConfiguration {
            // __typename stays empty only if the response omits the field.
            var typename = ""
            var recaptchaSiteKey: String? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "__typename" -> typename = reader.nextString()!!
                    "recaptchaSiteKey" -> recaptchaSiteKey = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else reader.nextString()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            return AcquisitionLoginConfiguration(typename, recaptchaSiteKey)
        }

        // Writes the same two fields that fromJson reads, with absent values as explicit JSON
        // nulls. So Data(AcquisitionLoginConfiguration("T", null)) reads back as the same value.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.beginObject()
            writer.name("acquisitionLoginConfiguration")
            val configuration = value.acquisitionLoginConfiguration
            if (configuration == null) {
                writer.nullValue()
            } else {
                writer.beginObject()
                writer.name("__typename").value(configuration.__typename)
                writer.name("recaptchaSiteKey")
                configuration.recaptchaSiteKey?.let { writer.value(it) } ?: writer.nullValue()
                writer.endObject()
            }
            writer.endObject()
        }
    }

    companion object {
        const val OPERATION_ID = "NgpLoginConfiguration"
        const val OPERATION_NAME = "NgpLoginConfiguration"
        const val OPERATION_DOCUMENT =
            "query NgpLoginConfiguration { acquisitionLoginConfiguration { __typename recaptchaSiteKey } }"
    }
}
