/*
 * Lists the known index kinds, each with the exact string name that identifies an Index.
 * Index.isTypeOf compares an index's name with indexName, case-sensitively, so a spelling change
 * here stops every index with the old name from matching. Each indexName now equals its constant's
 * name, but matching reads indexName rather than the enum name, so renaming a constant alone
 * leaves matching unchanged.
 */
package com.bridabex.personal.domain.entities

enum class IndexType(val indexName: String) {
    EnduranceReadiness("EnduranceReadiness"),
    SpeedAndPowerReadiness("SpeedAndPowerReadiness"),
    StrengthReadiness("StrengthReadiness"),
    SkillWorkReadiness("SkillWorkReadiness"),
    OverallReadiness("OverallReadiness"),
    OverallReadinessAccurate("OverallReadinessAccurate"),
    OverallReadinessTextualConclusion("OverallReadinessTextualConclusion"),
    GenesisCNSReadiness("GenesisCNSReadiness"),
    GenesisAnaerobicDevelopment("GenesisAnaerobicDevelopment"),
    GenesisAnaerobicMaintenance("GenesisAnaerobicMaintenance"),
    GenesisAerobicDevelopment("GenesisAerobicDevelopment"),
    GenesisAerobicMaintenance("GenesisAerobicMaintenance"),
    GenesisRecoveryStimulation("GenesisRecoveryStimulation"),
    GenesisRecuperation("GenesisRecuperation"),
    MaximumTrainingZone("MaximumTrainingZone"),
    GenesisPulse("GenesisPulse"),
    OverallDC("OverallDC"),
    CardiacReadiness("CardiacReadiness"),
    DCStabilizationLevelMv("DCStabilizationLevelMv"),
    GenesisOmegaBase("GenesisOmegaBase"),
    GenesisCRI("GenesisCRI"),
    GenesisCardiacStress("GenesisCardiacStress"),
    GenesisAdaptationReservesGrade("GenesisAdaptationReservesGrade"),
    GenesisMRI("GenesisMRI"),
    GenesisASI("GenesisASI"),
    GenesisANSI("GenesisANSI")
}
