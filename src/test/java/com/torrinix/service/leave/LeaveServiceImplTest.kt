/*
 * Tests LeaveServiceImpl against a TorrinixApi built as a dynamic proxy: the leave list's status
 * mapping, its receipt stamp and the sync flag it reports, and that an unreadable attachment fails
 * applyForLeave.
 */
package com.torrinix.service.leave

import app.network.api.TorrinixApi
import com.torrinix.service.leave.model.CreateEditLeaveRequest
import com.torrinix.service.leave.model.LeaveRequestDto
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.FileNotFoundException
import java.lang.reflect.Proxy

class LeaveServiceImplTest {

    /** An API whose getLeaveRequests answers with [requests]; any other call fails the test. */
    private fun api(requests: List<LeaveRequestDto>) = Proxy.newProxyInstance(
        TorrinixApi::class.java.classLoader, arrayOf(TorrinixApi::class.java)
    ) { _, method, _ ->
        check(method.name == "getLeaveRequests") { "unexpected call ${method.name}" }
        // Every getLeaveRequests call gets the same ready Single, whatever arguments are passed.
        Single.just(requests)
    } as TorrinixApi

    @Test
    fun myLeaveListShowsRejectedAsDeclinedStampsItAndReportsTheSync() {
        val sync = BehaviorSubject.createDefault(false)
        // test() subscribes now, so the observer records the initial false before the call, then
        // the true and false the service is expected to push.
        val seen = sync.test()
        val service = LeaveServiceImpl(api(listOf(
            LeaveRequestDto(id = 1, status = "Rejected"), LeaveRequestDto(id = 2, status = "Approved"))), sync, HashMap())

        val list = service.getLeaveRequestList(7).blockingGet()

        assertEquals(listOf("declined", "Approved"), list.list.map { it.status })
        assertTrue(list.timeMsReceived > 0)
        seen.assertValues(false, true, false)
    }

    @Test
    fun aLeaveRequestWhoseAttachmentCannotBeReadFailsInsteadOfGoingWithoutIt() {
        val service = LeaveServiceImpl(api(emptyList()), BehaviorSubject.createDefault(false), HashMap())

        // The exception is expected as the Single's value: blockingGet would throw, not return, if
        // the Single failed.
        val error = service.applyForLeave(7, CreateEditLeaveRequest(fromDate = "2024-03-05T00:00:00",
            toDate = "2024-03-05T00:00:00", newAttachmentFileName = "/no/such/note.pdf")).blockingGet()

        assertTrue(error.toString(), error is FileNotFoundException)
    }
}
