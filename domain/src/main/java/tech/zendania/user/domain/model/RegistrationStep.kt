package tech.zendania.user.domain.model

/** Where a verified user left the registration. */
enum class RegistrationStep {
    COMPLETE_PROFILE,
    ADD_CARD
}
