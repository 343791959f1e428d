/*
 * Holds one brand row for the opt-in/out list, built by copying the fields of a TalentPoolBrand,
 * including its opt-out status and whether the user is an employee of the brand.
 */
package com.sylelor.candidate.settings.candidateoptout

import com.sylelor.candidate.di.net.talentpool.model.TalentPoolBrand

data class CandidateOptInOutItem(
    val id: Long,
    val name: String?,
    val externalName: String?,
    val logoHref: String?,
    val isOptedOut: Boolean,
    val isUserEmployeeInBrand: Boolean
) {


    companion object {
        fun fromTalentPoolBrand(brand: TalentPoolBrand): CandidateOptInOutItem {
            return CandidateOptInOutItem(
                brand.id,
                brand.name,
                brand.externalName,
                brand.logoHref,
                brand.isOptOut,
                brand.isUserEmployeeInBrand
            )
        }
    }

    /**
     * Compares all six fields one by one, which gives the same answer as the generated equals.
     */
    fun contentEquals(other: CandidateOptInOutItem): Boolean {
        return (id == other.id && name == other.name && externalName == other.externalName &&
                logoHref == other.logoHref && isOptedOut == other.isOptedOut &&
                isUserEmployeeInBrand == other.isUserEmployeeInBrand)
    }
}
