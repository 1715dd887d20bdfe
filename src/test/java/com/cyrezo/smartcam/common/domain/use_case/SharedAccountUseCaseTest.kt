/*
 * Tests SharedAccountUseCase against the local server: listing sharing accounts, then creating,
 * updating and deleting one, with each change confirmed by a fresh fetch. Every test logs in first
 * as the seed owner. list() blocks until getSharingList emits a Success; with fetch set to false
 * it reads what an earlier fetch stored.
 */
package com.cyrezo.smartcam.common.domain.use_case

import android.app.Application
import com.cyrezo.smartcam.LocalServerRule
import com.cyrezo.smartcam.common.data.Resource
import com.cyrezo.smartcam.common.domain.use_case.DeviceUseCaseTest.Companion.SERIAL
import com.cyrezo.smartcam.common.domain.use_case.DeviceUseCaseTest.Companion.SERIAL_2
import com.cyrezo.smartcam.common.domain.use_case.DeviceUseCaseTest.Companion.SERIAL_3
import com.cyrezo.smartcam.common.domain.use_case.shared.SharedAccountUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharedAccountUseCaseTest {
    @get:Rule val server = LocalServerRule()
    private val sharing by lazy { server.get<SharedAccountUseCase>() }

    @Before fun login() { server.login() }

    /**
     * fetch defaults to true, so a plain list() always reloads from the server.
     */
    private fun list(fetch: Boolean = true) = runBlocking { sharing.getSharingList(fetch).first { it is Resource.Success }.data!! }

    @Test
    fun sharingListIsStoredInRoom() {
        // single() also asserts the seed has exactly one sharing account.
        val ani = list().single()
        assertEquals(Triple("ani.keluarga", "Istri", listOf(SERIAL, SERIAL_2)), Triple(ani.username, ani.relationName, ani.cameraShared))
        // Whole-object equality shows the stored row matches what the fetch returned.
        assertEquals(listOf(ani), list(fetch = false))
    }

    @Test
    fun createdAccountIsListed() = runBlocking {
        // The shared cameras are passed as a JSON array string.
        assertTrue(sharing.createSharing("nenek", "0cc175b9c0f1b6a831c399e269772661", "[\"$SERIAL_3\"]", "Nenek").last() is Resource.Success)
        assertEquals(listOf(SERIAL_3), list().single { it.username == "nenek" }.cameraShared)
    }

    @Test
    fun updateChangesRelationAndCameras() = runBlocking {
        assertTrue(sharing.updateSharing("ani.keluarga", null, "[\"$SERIAL_3\"]", "Ibu").last() is Resource.Success)
        val ani = list().single()
        // Relation and cameras are replaced, not merged: the two original serials are gone.
        assertEquals("Ibu" to listOf(SERIAL_3), ani.relationName to ani.cameraShared)
    }

    @Test
    fun deletedAccountIsPrunedFromRoom() = runBlocking {
        // Loaded first so a stored row exists for the later fetch to prune.
        list()
        assertTrue(sharing.deleteSharing("ani.keluarga").last() is Resource.Success)
        // An empty result after the delete shows the fetch also removes stored rows the server no
        // longer lists.
        assertEquals(emptyList<Any>(), list())
    }
}
