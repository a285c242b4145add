package com.torrinix.service.featureflags

import i.a.s

interface FeatureFlagsService {
  /**
   * Flags are fetched per employee, so callers pass that employee's id.
   */
  fun get(employeeId: Long): s<FeatureFlagsDto>
}
