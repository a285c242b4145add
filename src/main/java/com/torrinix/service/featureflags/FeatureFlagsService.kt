/*
 * Declares how to fetch an employee's feature flags as a single asynchronous RxJava result.
 */
package com.torrinix.service.featureflags

import io.reactivex.Single

interface FeatureFlagsService {
  fun get(employeeId: Long): Single<FeatureFlagsDto>
}
