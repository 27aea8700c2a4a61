/*
 * Declares the type-constructor contract by joining TypeConstructorBase and
 * TypeConstructorSupport. It re-declares their members with the return types shown here and adds a
 * projection property.
 */
package types

import builtins.BuiltIns
import descriptors.Declaration
import typesystem.TypeConstructorBase
import typesystem.TypeProjection
import typemodel.TypeConstructorSupport
import refinement.TypeRefiner

/**
 * 类型构造函数接口
 * 
 * 表示类型的构造函数，类似于Java中的类或接口的声明
 * 
 * 类型构造函数是类型系统的核心概念之一，它定义了类型的基本结构，
 * 包括类型参数、超类型等信息
 */
interface TypeConstructor : TypeConstructorBase, TypeConstructorSupport {
    override fun getBuiltIns(): BuiltIns

    /**
     * The result is nullable: a constructor may lack a declaration descriptor, so callers must
     * handle null.
     */
    override fun getDeclarationDescriptor(): Declaration?

    override fun getParameters(): List<*>

    /**
     * 该构造函数所对应的类型投影
     */
    val projection: TypeProjection

    override fun getSupertypes(): Collection<*>

    override fun isDenotable(): Boolean

    /**
     * 细化类型构造函数
     * 
     * @param refiner 类型细化器
     * @return 细化后的类型构造函数
     */
    override fun refine(refiner: TypeRefiner): TypeConstructorBase
}
