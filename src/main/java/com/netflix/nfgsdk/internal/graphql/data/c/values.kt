/*
 * Converts between JSON and a response model whose only field is the nullable object under
 * "ngpStat_aggregatedStatValue", using two Apollo Adapter objects. The outer adapter passes that
 * nested object to the inner NoConnectionError adapter, wrapped with obj(true) and nullable(). The
 * inner adapter reads "__typename", rewinds the reader, and then lets a fragment adapter parse the
 * same JSON object a second time.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object values {
  object ParseError : Adapter<com.netflix.nfgsdk.internal.graphql.data.ParseError.JSONException> {
    private val RESPONSE_NAMES: List<String> = listOf("ngpStat_aggregatedStatValue")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.ParseError.JSONException {
      var _aggregatedStatValue: com.netflix.nfgsdk.internal.graphql.data.ParseError.NoConnectionError? =
          null

      while (true) {
        // Index 0 is the only known key, and any other result ends the loop. If the key never
        // appears, the field stays null.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object, which lets the inner adapter's rewind() work.
          // nullable() turns a JSON null into a null field.
          0 -> _aggregatedStatValue =
              NoConnectionError.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.netflix.nfgsdk.internal.graphql.data.ParseError.JSONException(
      _aggregatedStatValue,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.ParseError.JSONException
    ) {
      writer.name("ngpStat_aggregatedStatValue")
      NoConnectionError.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.JSONException)
    }
  }

  object NoConnectionError :
      Adapter<com.netflix.nfgsdk.internal.graphql.data.ParseError.NoConnectionError> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.netflix.nfgsdk.internal.graphql.data.ParseError.NoConnectionError {
      var __typename: String? = null

      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // __typename is required, so a JSON object without it throws IllegalStateException here.
      check(__typename != null) {
        "__typename was not found"
      }
      // Goes back to the start of the current object so the fragment adapter can read its own
      // fields, including the ones the loop above skipped.
      reader.rewind()
      val fragmentData =
          com.netflix.nfgsdk.internal.graphql.data.fragment.values.NoConnectionError.fromJson(reader,
          customScalarAdapters)
      return com.netflix.nfgsdk.internal.graphql.data.ParseError.NoConnectionError(
      __typename,
      fragmentData,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.netflix.nfgsdk.internal.graphql.data.ParseError.NoConnectionError
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.ParseError)
      // The fragment adapter writes its fields into the same object right after __typename, and
      // the enclosing obj() wrapper opens and closes that object.
      com.netflix.nfgsdk.internal.graphql.data.fragment.values.NoConnectionError.toJson(writer,
          customScalarAdapters, value.JSONException)
    }
  }
}
