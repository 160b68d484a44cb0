/*
 * Holds the settings for a confetti burst on a KonfettiView: position and velocity generators fed
 * by one Random, plus colours, sizes, shapes, config and gravity, each starting with a single
 * default value. renderSystem is lateinit, so it must be assigned before it is read, or an
 * UninitializedPropertyAccessException is thrown.
 */
package confetti

import android.graphics.Color
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.emitters.RenderSystem
import nl.dionsegijn.konfetti.models.ConfettiConfig
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import nl.dionsegijn.konfetti.models.Vector
import nl.dionsegijn.konfetti.modules.LocationModule
import nl.dionsegijn.konfetti.modules.VelocityModule
import java.util.Random

class ConfettiEmitter(val view: KonfettiView) {
    lateinit var renderSystem: RenderSystem
    var positionGenerator: LocationModule
    var velocityGenerator: VelocityModule

    init {
        // both generators share one random source
        val random = Random()
        positionGenerator = LocationModule(random)
        velocityGenerator = VelocityModule(random)
    }

    var colors: IntArray = intArrayOf(Color.RED)
    var sizes: Array<Size> = arrayOf(Size(16))
    var shapes: Array<Shape> = arrayOf(Shape.Square)
    var emitterConfig: ConfettiConfig = ConfettiConfig()
    var gravity: Vector = Vector(0f, 0.01f)

}
