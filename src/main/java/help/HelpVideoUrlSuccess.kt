/*
 * A HelpVideoUrlResult case that carries the help video entity that was returned.
 */
package help

import com.cyteto.entity.common.HelpVideoApiEntity

data class HelpVideoUrlApiSuccess(
    val data: HelpVideoApiEntity
) : HelpVideoUrlResult
