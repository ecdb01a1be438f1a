// The tutorial video request's states on the help screen (HelpViewModel.uiState, rendered by ViewStateCollector kind 3).
package helpstate

import com.cyteto.entity.common.HelpVideoApiEntity

sealed interface HelpState

data class HelpLoading(val isLoading: Boolean) : HelpState

data class HelpVideoLoaded(val helpVideo: HelpVideoApiEntity) : HelpState

data class HelpError(val message: String) : HelpState
