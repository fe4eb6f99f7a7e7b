package com.tordalia.live.network

import com.tordalia.live.model.FixturesResponse
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request

object TordaLiaClient {
    private val client = OkHttpClient()
    private val json = Json { ignoreUnknownKeys = true }

    // A setting, so that a run or a test can point the app at its own server.
    private val baseUrl: String
        get() = System.getProperty("tordalia.api.url", "http://localhost:8080/")

    /**
     * Throws on a failed request or an answer that isn't 2xx; the view models turn any throw into
     * their error state.
     */
    suspend fun getFixtures(): FixturesResponse = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(baseUrl + "fixtures").build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            json.decodeFromString<FixturesResponse>(response.body!!.string())
        }
    }
}
