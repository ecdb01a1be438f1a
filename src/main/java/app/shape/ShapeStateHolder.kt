package app.shape

import app.coroutine.*
import app.apimapping.ResponseMapper as GResponseMapper
import app.bid.FlowResult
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
import app.runner.CoroutineRunner
import android.view.View
import retrofit2.Response
import androidx.viewbinding.ViewBinding
import com.elvovel.layout.CustomConstraintLayout

/**
 * Holds twelve shape parts in untyped fields. Each accessor below casts a field to the type it
 * needs, so a field holding any other type throws at that cast.
 */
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

    /**
     * Gives every field a default: four CornerTreatment, four CornerSize(0f) and four
     * DispatchingMapper(0).
     */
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

    /**
     * Every fetch runs its request through leftEdge cast to CoroutineRunner, then maps the
     * Response with a different field. The field paired with each call decides how its result is
     * read.
     */
    suspend fun fetchCrashReports(): FlowResult {
        val flow = (leftEdge as CoroutineRunner).execute { SyncStepLambda(this)() as Response<Any?> }
        return FlowMapping.mapWith(flow, topRightCorner)
    }

    suspend fun fetchModes(): FlowResult {
        val flow = (leftEdge as CoroutineRunner).execute { SyncGLambda(this)() as Response<Any?> }
        return FlowMapping.mapWith(flow, bottomEdge)
    }

    suspend fun fetchCornerState(id: Int): FlowResult {
        val flow = (leftEdge as CoroutineRunner).execute { ListItemLambda(this, id)() as Response<Any?> }
        return FlowMapping.mapWith(flow, topRightState)
    }

    suspend fun fetchByKey(key: String): FlowResult {
        val flow = (leftEdge as CoroutineRunner).execute { ListNameLambda(this, key)() as Response<Any?> }
        return FlowMapping.mapWith(flow, topLeftState)
    }

    suspend fun fetchEdgeState(): FlowResult {
        val flow = (leftEdge as CoroutineRunner).execute { ListRefreshLambda(this)() as Response<Any?> }
        return FlowMapping.mapWith(flow, bottomLeftCorner)
    }

    suspend fun fetchTreatmentState(): FlowResult {
        val flow = (leftEdge as CoroutineRunner).execute { ListResetLambda(this)() as Response<Any?> }
        return FlowMapping.mapWith(flow, bottomRightCorner)
    }

    suspend fun fetchSizeState(): FlowResult {
        val flow = (leftEdge as CoroutineRunner).execute { ListDeleteLambda(this)() as Response<Any?> }
        return FlowMapping.mapWith(flow, rightEdge)
    }

    /**
     * Only this fetch wraps the mapped result again, in a FlowResult carrying this holder and 1.
     */
    suspend fun fetchWithRequest(req: ProfileParams): FlowResult {
        val flow = (leftEdge as CoroutineRunner).execute { SyncSendLambda(this, req)() as Response<Any?> }
        val mapped = FlowMapping.mapWith(flow, bottomRightState)
        return FlowResult(mapped, this, 1)
    }

    suspend fun fetchTreatmentAt(index: Int): FlowResult {
        val flow = (leftEdge as CoroutineRunner).execute { SyncCLambda(this, index)() as Response<Any?> }
        return FlowMapping.mapWith(flow, topEdge)
    }

    /**
     * layout must hold a CustomConstraintLayout here; any other value fails the cast.
     */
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

    /**
     * Fills the model slot by slot in field declaration order. layout and the three *State fields
     * become the four treatments, the four *Corner fields the sizes, and the edge fields the
     * edges. A field left null by the second constructor throws at its cast.
     */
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
