/*
 * Checks the client from ServiceProvider against a local HTTP server. setUp points the app's
 * server URL at that server, whose /users/me handler records the Authorization header and always
 * answers 404 with an errors body. The test saves a signed-in user and expects getUserCore to
 * throw HttpException. It then checks the bearer header and that
 * BaseAndroidViewModel.toActionEvent turns the error into an ApiError carrying the status and the
 * first error's code and message.
 */
package com.prinebex.momolist.android.app.network

import app.network.ServiceProvider
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.remote.entites.NetworkException
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.model.User2
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class ApiClientTest {

    private lateinit var server: HttpServer
    private var authorization: String? = null

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, which is read back through server.address.port
        // once the server is bound.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/users/me") { exchange ->
            authorization = exchange.requestHeaders.getFirst("Authorization")
            val body = """{"errors":[{"code":"user_not_found","message":"用户不存在","info":null}]}"""
                .toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(404, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // Set after start() so the URL carries the port the server really bound.
        AppConfigProvider.appConfig.serverUrl = "http://127.0.0.1:${server.address.port}"
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    @Test
    fun sendsSavedUsersBearerTokenAndTurnsErrorsReplyIntoApiError() {
        // Saved as LoginUseCase saves a signed-in user.
        AppConfigProvider.appConfig.user = User2(token = "tok-42", userId = 42, name = "小明", avatar = "",
            phone = "13800000042")

        val error = try {
            runBlocking { ServiceProvider.provideApiService().getUserCore() }
            // fail throws AssertionError, which the HttpException catch does not take, so the test
            // fails; return only gives the try branch a Nothing type.
            fail("a 404 reply must throw")
            return
        } catch (e: HttpException) {
            e
        }

        assertEquals("Bearer tok-42", authorization)
        val event = BaseAndroidViewModel(RuntimeEnvironment.getApplication()).toActionEvent(error)
        val apiError = event.payload as NetworkException.ApiError
        assertEquals(404, apiError.code)
        assertEquals("user_not_found", apiError.body.code)
        assertEquals("用户不存在", apiError.body.message)
    }
}
