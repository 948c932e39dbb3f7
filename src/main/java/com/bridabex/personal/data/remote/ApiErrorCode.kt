/*
 * Known server error codes, each holding the exact string the server sends, which
 * ApiError.isErrorCode compares against.
 */
package com.bridabex.personal.data.remote

enum class ApiErrorCode(val errorCode: String) {
    /**
     * Constant order has no bearing on matching; ApiError.isErrorCode compares only the errorCode
     * string.
     */
    NotDefined("NotDefined"),
    ObjectMissing("ObjectMissing"),
    UserMissing("UserMissing"),
    AzureError("AzureError"),
    /**
     * The wire string differs from the constant name here, so a lookup by name() would not match;
     * compare errorCode instead.
     */
    UnexpectedParameterFormat("UnexpectedParamerFormat"),
    MissingMandatoryParameter("MissingMandatoryParameter"),
    ActivationKeyOrOperationFailed("ActivationKeyOrOperationFailed"),
    CantStartTrial("CantStartTrial"),
    UnexpectedData("UnexpectedData"),
    DatabaseObjectRelationsProblem("DatabaseObjectRelationsProblem"),
    WantedValueIsAlreadyInUse("WantedValueIsAlreadyInUse"),
    LicenseLimitReached("LicenseLimitReached"),
    YouAreNotAuthorizedToDoOperation("YouAreNotAuthorizedToDoOperation"),
    LicenseOrSubscriptionExpired("LicenseOrSubscriptionExpired"),
    ServiceIsNotStartedYet("ServiceIsNotStartedYet"),
    ValidAssessmentNeeded("ValidAssessmentNeeded"),
    /**
     * Here too the wire string's letter case differs from the constant name, and the equality
     * check is case-sensitive.
     */
    YouAreNotLoggedIn("YouArenotLoggedIn"),
    SubscriptionTypeMissMatch("SubscriptionTypeMissMatch"),
    ProbablyOCSLogicError("ProbablyOCSLogicError"),
    DisabledObject("DisabledObject"),
    CalculationFailed("CalculationFailed"),
    DCLeadError("DCLeadError"),
    EmailMissing("EmailMissing"),
    AssessmentInFuture("AssessmentInFuture"),
    AccountMissing("AccountMissing"),
    MandatoryIndexMissing("MandatoryIndexMissing"),
    TooShortAssessment("TooShortAssessment"),
    ModelCreationFailed("ModelCreationFailed"),
}
