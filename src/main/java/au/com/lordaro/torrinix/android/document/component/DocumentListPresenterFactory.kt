/*
 * Builds the document list presenter from collaborators supplied by the caller. It returns the
 * presenter typed as AbstractDocumentListPresenter, so callers see only the abstract contract. The
 * item mapper is the one collaborator it creates itself.
 */
package au.com.lordaro.torrinix.android.document.component

import au.com.lordaro.torrinix.android.analytics.AnalyticsTracker
import au.com.lordaro.torrinix.android.documentlist.view.DocumentItemMapper
import au.com.lordaro.torrinix.android.documentlist.repository.DocumentRepository
import au.com.lordaro.torrinix.android.documentlist.presenter.AbstractDocumentListPresenter
import au.com.lordaro.torrinix.android.documentlist.presenter.DocumentListPresenter
import au.com.lordaro.torrinix.android.employee.data.EmployeeRepository
import io.reactivex.Scheduler

class DocumentListPresenterFactory {
    /**
     * Each call returns a new presenter with its own DocumentItemMapper. The arguments are passed
     * through in order, with the mapper inserted before employeeRepository.
     */
    fun createPresenter(
            documentRepository: DocumentRepository,
            uiScheduler: Scheduler,
            ioScheduler: Scheduler,
            analytics: AnalyticsTracker,
            employeeRepository: EmployeeRepository
    ): AbstractDocumentListPresenter =
            DocumentListPresenter(
                    documentRepository, uiScheduler, ioScheduler, analytics, DocumentItemMapper(),
                    employeeRepository
            )
}
