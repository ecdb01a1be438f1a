package app.shape

import app.api.ApiService
import app.apimapping.ResponseMapper as GResponseMapper
import app.bid.FlowResult
import app.crash.CrashReportParser
import app.flow.FlowMapping
import app.hash.ContentHasher
import app.holder.ProfileParams
import app.mapper.CornerSize
import app.mapper.CornerTreatment
import app.mapper.CutCornerTreatment
import app.mapper.DispatchingMapper
import app.mapper.ShapeModel
import app.mapper.ShapeSize
import app.mapping.ApiResponseMapper
import app.mapping.MultiModeMapper
import app.mapping.ResponseMapper
import app.runner.CoroutineRunner
import android.view.View
import androidx.viewbinding.ViewBinding
import com.elvovel.layout.CustomConstraintLayout
import view.ViewStateHelper

class ShapeStateHolder : ViewBinding {

    @JvmField
    var layout: Any? = null
    @JvmField
    var topLeftState: Any? = null
    @JvmField
    var topRightState: Any? = null
    @JvmField
    var bottomRightState: Any? = null
    @JvmField
    var topLeftCorner: Any? = null
    @JvmField
    var topRightCorner: Any? = null
    @JvmField
    var bottomRightCorner: Any? = null
    @JvmField
    var bottomLeftCorner: Any? = null
    @JvmField
    var topEdge: Any? = null
    @JvmField
    var rightEdge: Any? = null
    @JvmField
    var bottomEdge: Any? = null
    @JvmField
    var leftEdge: Any? = null

    constructor() {
        layout = CornerTreatment()
        topLeftState = CornerTreatment()
        topRightState = CornerTreatment()
        bottomRightState = CornerTreatment()
        topLeftCorner = CornerSize(0f)
        topRightCorner = CornerSize(0f)
        bottomRightCorner = CornerSize(0f)
        bottomLeftCorner = CornerSize(0f)
        topEdge = DispatchingMapper(0)
        rightEdge = DispatchingMapper(0)
        bottomEdge = DispatchingMapper(0)
        leftEdge = DispatchingMapper(0)
    }

    suspend fun fetchCrashReports(): FlowResult {
        val flow = (leftEdge as CoroutineRunner).execute { (layout as ApiService).getCrashReports() }
        return FlowMapping.mapWith(flow, topRightCorner as CrashReportParser)
    }

    suspend fun fetchModes(): FlowResult {
        val flow = (leftEdge as CoroutineRunner).execute { (layout as ApiService).getModes() }
        return FlowMapping.mapWith(flow, bottomEdge as MultiModeMapper)
    }

    suspend fun fetchCornerState(id: Int): FlowResult {
        val flow = (leftEdge as CoroutineRunner).execute { (layout as ApiService).getCornerState(id) }
        return FlowMapping.mapWith(flow, topLeftState as ResponseMapper)
    }

    suspend fun fetchByKey(key: String): FlowResult {
        val flow = (leftEdge as CoroutineRunner).execute { (layout as ApiService).getByKey(key) }
        return FlowMapping.mapWith(flow, topRightState as ApiResponseMapper)
    }

    suspend fun fetchEdgeState(): FlowResult {
        val flow = (leftEdge as CoroutineRunner).execute { (layout as ApiService).getEdgeState() }
        return FlowMapping.mapWith(flow, bottomLeftCorner as DispatchingMapper)
    }

    suspend fun fetchTreatmentState(): FlowResult {
        val flow = (leftEdge as CoroutineRunner).execute { (layout as ApiService).getTreatmentState() }
        return FlowMapping.mapWith(flow, bottomRightCorner as ViewStateHelper)
    }

    suspend fun fetchSizeState(): FlowResult {
        val flow = (leftEdge as CoroutineRunner).execute { (layout as ApiService).getSizeState() }
        return FlowMapping.mapWith(flow, rightEdge as GResponseMapper)
    }

    suspend fun fetchWithRequest(req: ProfileParams): FlowResult {
        val flow = (leftEdge as CoroutineRunner).execute { (layout as ApiService).submit(req) }
        val mapped = FlowMapping.mapWith(flow, bottomRightState as ViewStateHelper)
        return FlowResult(mapped, this, 2)
    }

    suspend fun fetchTreatmentAt(index: Int): FlowResult {
        val flow = (leftEdge as CoroutineRunner).execute { (layout as ApiService).getTreatmentAt(index) }
        return FlowMapping.mapWith(flow, topEdge as ViewStateHelper)
    }

    override fun getRoot(): View = layout as CustomConstraintLayout

    companion object {
        @JvmStatic
        fun clearTreatment(state: ContentHasher) {
            when (state) {
                is CornerTreatment -> Unit
                is CutCornerTreatment -> Unit
            }
        }
    }

    fun toShapeModel(): ShapeModel {
        val model = ShapeModel(0)
        model.topLeftTreatment = layout as ContentHasher
        model.topRightTreatment = topLeftState as ContentHasher
        model.bottomRightTreatment = topRightState as ContentHasher
        model.bottomLeftTreatment = bottomRightState as ContentHasher
        model.topLeftSize = topLeftCorner as ShapeSize
        model.topRightSize = topRightCorner as ShapeSize
        model.bottomRightSize = bottomRightCorner as ShapeSize
        model.bottomLeftSize = bottomLeftCorner as ShapeSize
        model.topEdge = topEdge as DispatchingMapper
        model.rightEdge = rightEdge as DispatchingMapper
        model.bottomEdge = bottomEdge as DispatchingMapper
        model.leftEdge = leftEdge as DispatchingMapper
        return model
    }

    // Leaves every field unset.
    constructor(ignored: Int)
}
