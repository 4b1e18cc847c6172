// Stand-in for BRV's BindingAdapter (com.github.liangjingkanji:BRV, served only by JitPack, not here): a RecyclerView
// adapter over a list of models whose item layout is chosen per model type. The layout id is also the view type.
// Types are registered in typePool (exact class) or interfacePool (any instance of the type), keyed by KType, as
// addType<M>(layout) does; onBind runs for every bound holder, which reaches its model and binding.
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Modifier
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** Model type -> layout resolver, for models whose class is exactly the type. */
    val typePool = mutableMapOf<KType, Any.(Int) -> Int>()

    /** Model type -> layout resolver, for models that are instances of the (interface) type. */
    val interfacePool = mutableMapOf<KType, Any.(Int) -> Int>()

    private var onBind: (BindingViewHolder.() -> Unit)? = null

    private var _data: MutableList<Any?>? = null

    /** The models shown; setting it replaces the list and redraws. */
    var models: List<Any?>?
        get() = _data
        set(value) {
            _data = value?.toMutableList()
            notifyDataSetChanged()
        }

    /** The models as a mutable list (created empty when there are none). */
    val mutable: MutableList<Any?>
        get() = _data ?: mutableListOf<Any?>().also { _data = it }

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        if (Modifier.isInterface(M::class.java.modifiers)) {
            interfacePool[typeOf<M>()] = { layout }
        } else {
            typePool[typeOf<M>()] = { layout }
        }
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    /** Appends models at the end of the list. */
    fun addModels(models: List<Any?>?) {
        if (models.isNullOrEmpty()) return
        val data = mutable
        val start = data.size
        data.addAll(models)
        notifyItemRangeInserted(start, models.size)
    }

    @Suppress("UNCHECKED_CAST")
    fun <M> getModel(position: Int): M = _data!![position] as M

    override fun getItemCount(): Int = _data?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val model = getModel<Any>(position)
        val modelClass = model.javaClass
        typePool.entries.firstOrNull { (it.key.classifier as? KClass<*>)?.javaObjectType == modelClass }
            ?.let { return it.value.invoke(model, position) }
        interfacePool.entries.firstOrNull { (it.key.classifier as? KClass<*>)?.javaObjectType?.isInstance(model) == true }
            ?.let { return it.value.invoke(model, position) }
        throw IllegalStateException("Please add item model type : addType<${modelClass.name}>(R.layout.item)")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return BindingViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind(getModel(position))
    }

    inner class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val context: Context = itemView.context
        val adapter: BindingAdapter = this@BindingAdapter

        /** The item's binding, once created by getBinding() or set by the binder. */
        var viewBinding: ViewBinding? = null

        private var _data: Any? = null

        /** Position of the model in the adapter's list. */
        val modelPosition: Int
            get() = layoutPosition

        internal fun bind(model: Any?) {
            _data = model
            onBind?.invoke(this)
            val binding = viewBinding
            if (BRV.modelId != -1 && binding is ViewDataBinding) {
                binding.setVariable(BRV.modelId, model)
                binding.executePendingBindings()
            }
        }

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = _data as M

        @Suppress("UNCHECKED_CAST")
        fun <M> getModelOrNull(): M? = _data as? M

        /** The item's ViewBinding of type B, created once with B.bind(itemView) and kept on the holder. */
        inline fun <reified B : ViewBinding> getBinding(): B {
            val binding = viewBinding
            if (binding != null) return binding as B
            return (B::class.java.getMethod("bind", View::class.java).invoke(null, itemView) as B)
                .also { viewBinding = it }
        }
    }
}
