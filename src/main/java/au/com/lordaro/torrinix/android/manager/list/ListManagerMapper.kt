package au.com.lordaro.torrinix.android.manager.list

import au.com.lordaro.torrinix.android.manager.model.ListManager
import com.torrinix.service.manager.ManagerDto
import io.reactivex.functions.Function

object ListManagerMapper : Function<List<ManagerDto>, ListManager> {
    /**
     * No error and zero time here; wrapApiCall stamps it afterwards.
     */
    override fun apply(it: List<ManagerDto>): ListManager {
        return ListManager(it)
    }

}
